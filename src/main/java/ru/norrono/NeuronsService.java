package ru.norrono;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import org.springframework.stereotype.Service;

import static ru.norrono.Constants.CARRIAGE_RETURN;
import static ru.norrono.Constants.COMMA;
import static ru.norrono.Constants.MAX_ELEMENT;
import static ru.norrono.Constants.SEPARATOR;
import static ru.norrono.Constants.WHITESPACE;

@Service
public class NeuronsService {


    public int hashCode(String str) {
        return Math.abs(str.hashCode());
    }

    /**
     * Создание сети нейронов
     *
     * @param size размер массива
     * @return сгенерированый массив нейронов, полносвязный граф
     */
    public Neurons[] createNetwork(int size) {
        // Each node gets size fresh link objects, not references to other nodes, so size*(size+1)
        // objects are allocated.
        Neurons[] neurons = new Neurons[size];

        IntStream.range(0, size).forEach(i -> {
            neurons[i] = new Neurons();
            neurons[i].createLinks(size);
            IntStream.range(0, size).forEach(j -> neurons[i].getLinks()[j] = new Neurons());
        });
        return neurons;
    }

    /**
     * Обучение нейроной сети
     *
     * @param network           готовая сеть
     * @param valuesByTraining дополнительные занчения для обучения
     */
    public void networkTraining(Neurons[] network, List<String> valuesByTraining) {
        valuesByTraining.forEach(element -> {
            List<String> fields = parseElementByValuesTraining(element);
            List<Integer> hashes = fields.stream().map(this::hashCode).toList();
            // Sum of field hashes, wrapping on int overflow; it makes each field's index depend on
            // the whole element.
            int hashSum = hashes.stream().mapToInt(Integer::intValue).sum();
            IntStream.range(0, hashes.size()).forEach(i -> {
                int idx = getIdx(hashes, i, hashSum);
                // Node and link indexes wrap at the network size, which may be below MAX_ELEMENT + 1.
                network[idx % network.length].getLinks()[(idx + i) % network.length].setCheck(true);
            });
        });
    }

    /**
     * Вычисление индекса нейрона, приведённого к значению не больше MAX_ELEMENT
     */
    public int getIdx(List<Integer> hashes, int i, int hashSum) {
        // Folds into 0..MAX_ELEMENT inclusive. Example: field 10, sum 12000, i 1 gives
        // 10+12000+12001=24011, then 12011, then 11.
        int result = Math.abs(hashes.get(i) + (hashSum * i) + (hashSum + i));
        while (result > MAX_ELEMENT) {
            result = result - MAX_ELEMENT;
        }
        return result;
    }

    /**
     * Конвертируем данные в файле
     *
     * @param fileName - имя файла
     * @return список сток
     * @throws IOException - ошибки ввода вывода
     */
    public List<String> convertNetworkValueByFile(String fileName) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(fileName);
        DataInputStream dataInputStream = new DataInputStream(fileInputStream);
        BufferedReader readerStream = new BufferedReader(new InputStreamReader(dataInputStream, StandardCharsets.UTF_8));
        List<String> strings = new ArrayList<>();
        StringBuilder element = new StringBuilder();
        int symbol;
        // Reads one char at a time: newline closes a record, carriage return is skipped, and text
        // after the last newline closes a record once the loop ends.
        try (readerStream) {
            while ((symbol = readerStream.read()) != -1) {
                String value = String.valueOf((char) symbol);
                if (SEPARATOR.equals(value) || "".equals(value)) {
                    strings.add(element.toString());
                    element = new StringBuilder();
                } else if (!CARRIAGE_RETURN.equals(value)) {
                    element.append(value);
                }
            }
        }
        if (element.length() > 0) {
            strings.add(element.toString());
        }
        List<String> cleanList = new ArrayList<>();
        // All whitespace is stripped inside each record, so "a, b" becomes "a,b".
        strings.forEach(str -> cleanList.add(str.replaceAll(WHITESPACE, "")));
        return cleanList;
    }

    /**
     * Читаем ответы из сети
     *
     * @param question сообщение
     * @param network  сеть
     * @return final answer
     */
    public boolean readQuestionByNetwork(String question, Neurons[] network) {
        String cleanQuestion = question.replaceAll(WHITESPACE, "");
        List<String> fields = parseElementByValuesTraining(cleanQuestion);
        List<Integer> hashes = fields.stream().map(this::hashCode).toList();
        int hashSum = hashes.stream().mapToInt(Integer::intValue).sum();
        List<Boolean> checked = new ArrayList<>();

        IntStream.range(0, hashes.size()).forEach(i -> {
            // Same computation as training, so a trained element hits exactly the links it marked.
            int idx = getIdx(hashes, i, hashSum);
            checked.add(network[idx % network.length].getLinks()[(idx + i) % network.length].isCheck());
        });
        int yes = checked.stream().filter(ch -> ch).toList().size();
        int no = checked.stream().filter(ch -> !ch).toList().size();
        // True only when marked links outnumber unmarked ones; a tie or no fields gives false.
        return yes > no;
    }

    /**
     * Обработчик
     *
     * @param element элемент из файла
     * @return кнечный сгенерированный массив
     */
    private List<String> parseElementByValuesTraining(String element) {
        StringBuilder field = new StringBuilder();
        char[] symbols = element.toCharArray();
        List<String> fields = new ArrayList<>();
        // A comma closes a field, and so does the end of the element: "a,b" and "a,b," yield [a, b].
        for (char symbol : symbols) {
            if (symbol != COMMA) {
                field.append(symbol);
            } else {
                fields.add(String.valueOf(field));
                field = new StringBuilder();
            }
        }
        if (field.length() > 0) {
            fields.add(String.valueOf(field));
        }
        return fields;
    }

    /**
     * Получение размера массива для заполнения нейроннами
     *
     * @param valuesByTraining список значений для обучения
     * @return размер массива
     */
    public int getSizeByNeuronsNetwork(List<String> valuesByTraining) {
        List<Integer> maxValues = new ArrayList<>();
        valuesByTraining.forEach(value -> maxValues.addAll(parseElementByValuesTraining(value).stream().map(this::hashCode).toList()));

        // Requires a non-empty list. Example: max hash 5, 2 values, first length 3 gives 30;
        // 12000/30=400, 12000/400=30.
        int result = Math.abs(Collections.max(maxValues)) * valuesByTraining.size() * valuesByTraining.get(0).length();
        // A zero product, or one above MAX_ELEMENT, maps to MAX_ELEMENT + 1.
        if (result == 0 || MAX_ELEMENT / result == 0) {
            return MAX_ELEMENT + 1;
        }
        return Math.abs(MAX_ELEMENT / (MAX_ELEMENT / result));
    }

}
